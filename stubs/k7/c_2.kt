// Bridge: obfuscated androidx.sqlite SupportSQLiteOpenHelper (c_2), its Configuration (b_2, fields a..e)
// and Factory (c_3), handed on to the real interfaces.
package k7

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

interface c_2 : SupportSQLiteOpenHelper {

    class b_2(
        @JvmField val a: Context,
        @JvmField val b: String?,
        @JvmField val c: SupportSQLiteOpenHelper.Callback,
        @JvmField val d: Boolean,
        @JvmField val e: Boolean
    )

    interface c_3 : SupportSQLiteOpenHelper.Factory {
        fun create(configuration: b_2): c_2

        override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper = create(
            b_2(
                configuration.context,
                configuration.name,
                configuration.callback,
                configuration.useNoBackupDirectory,
                configuration.allowDataLossOnRecovery
            )
        )
    }
}
