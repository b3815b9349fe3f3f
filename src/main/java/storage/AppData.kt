package storage

/** The smart-home sources' name for the one session store. */
typealias AppData = appdata.AppData
