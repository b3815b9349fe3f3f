/*
 * Forwards profile, vehicle, object, join and account requests to ProfileApi and wraps each reply
 * in NetworkApiResult, switching to the configured coroutine context first. Most methods call
 * prepareRequest, which prepares the session on AppData and yields the client key passed as the
 * first token argument. A few skip that step and send only their own arguments, or a token read
 * straight from AppData. Replies come in two shapes: an error code that must equal 0, or an error
 * object that must be null. In either shape the payload must also be non-null, and anything else
 * becomes Failure carrying the server message. Exceptions raised inside each try block are turned
 * into failures by toNetworkFailure, and the three lateinit fields must be assigned before any
 * call.
 */
package app.pantry.data

import appdata.AppData
import errors.toNetworkFailure
import profile.ProfileApi
import profile.ProfileRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import ru.evdalio.network.entity.NetworkApiResult
import ru.evdalio.profile.data.entity.response.about.ManualApi
import ru.evdalio.profile.data.entity.response.access.GiveAccessApi
import ru.evdalio.profile.data.entity.response.common.ProfileUserStatusesListApi
import ru.evdalio.profile.data.entity.response.data.ProfileDataResponse
import ru.evdalio.profile.data.entity.response.feedback.FeedbackOptionApi
import ru.evdalio.profile.data.entity.response.join.ProfileAllObjectsInBuildingApi
import ru.evdalio.profile.data.entity.response.join.ProfileApartmentBindByQRCodeApi
import ru.evdalio.profile.data.entity.response.join.ProfileApartmentCreateApi
import ru.evdalio.profile.data.entity.response.join.ProfileApartmentJoinApi
import ru.evdalio.profile.data.entity.response.join.ProfileBuildingsCitiesListApi
import ru.evdalio.profile.data.entity.response.join.ProfileBuildingsComplexesSimpleSearchApi
import ru.evdalio.profile.data.entity.response.join.ProfileBusinessCenterJoinApi
import ru.evdalio.profile.data.entity.response.join.ProfileBusinessCentersSearchApi
import ru.evdalio.profile.data.entity.response.join.ProfileJoinTypesApi
import ru.evdalio.profile.data.entity.response.join.ProfileJoinUserStatusesListApi
import ru.evdalio.profile.data.entity.response.join.ProfileObjectTypesForBuildingApi
import ru.evdalio.profile.data.entity.response.objects.ProfileEvneVoApi
import ru.evdalio.profile.data.entity.response.objects.ProfileObjectApi
import ru.evdalio.profile.data.entity.response.objects.ProfileUpdatedObjectTitleApi
import ru.evdalio.profile.data.entity.response.update.ProfileUpdatedUserApi
import ru.evdalio.profile.data.entity.response.vehicles.ProfileVehiclesListApi
import ru.evdalio.profile.data.entity.response.vehicles.ProfileVehiclesSingleApi

/**
 * Implementation [ProfileRepository].
 */
class ProfileRepositoryImpl : ProfileRepository {
    /**
     * Must be assigned before any repository method runs, since every method calls it; an
     * unassigned access happens inside the try block, so it comes back as a failure result rather
     * than escaping.
     */
    lateinit var profileApi: ProfileApi
    /**
     * Each method switches to this context with withContext before anything else, so it decides
     * where the network calls run; it is read outside the try blocks, so leaving it unassigned
     * makes the call throw UninitializedPropertyAccessException to the caller instead of returning
     * Failure.
     */
    lateinit var coroutinesContext: CoroutineContext
    /**
     * Holds session state: prepareSession runs before most requests, ensureDevice only in
     * getProfileData, and getSessionToken supplies the second token for getVehicle and the only
     * token for getFeedbackOptions.
     */
    lateinit var appData: AppData

    // Prepares the session and returns the client key sent with most requests.
    private fun prepareRequest(): String {
        // Runs for its effect on appData before the key is returned; updateUserStatus,
        // getAllObjectsInBuilding, getObjectTypesForBuilding and getFeedbackOptions never reach
        // this step.
        appData.prepareSession()
        // The result is the companion constant, the same on every call; callers keep it in locals
        // named sessionToken, but nothing per-session comes from here.
        return CLIENT_KEY
    }

    /**
     * Loads the profile for the given objects string and is the only method that also calls
     * ensureDevice, after the session is prepared.
     */
    override suspend fun getProfileData(objects: String): NetworkApiResult<ProfileDataResponse> =
        withContext(coroutinesContext) {
            try {
                val sessionToken = prepareRequest()
                appData.ensureDevice()
                // The platform string and the number 2 are fixed literals sent on every call,
                // while objects is passed through unchanged.
                val response = profileApi.getProfileData(sessionToken, objects, "android", 2)
                val data = response.data
                // Success needs error equal to 0 and a non-null payload; for example, error 0 with
                // data null gives Failure(response.message).
                if (response.error == 0 && data != null) NetworkApiResult.Success(data)
                else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                // Exceptions from session preparation, the API call or reading the reply end up
                // here, so the method returns a result instead of throwing.
                e.toNetworkFailure(e)
            }
        }

    /**
     * Here the reply carries its error as an object rather than a code, so the absence of an error
     * counts as success.
     */
    override suspend fun getObjects(objects: String): NetworkApiResult<List<ProfileObjectApi?>?> =
        withContext(coroutinesContext) {
            try {
                val prepare = prepareRequest()
                val response = profileApi.getObjects(prepare, objects)
                val data = response.data
                // Success when no error object exists and data is non-null; otherwise the error's
                // message is used, falling back to an empty string when error is null but data is
                // missing. Elements of the returned list may still be null.
                if (response.error == null && data != null) NetworkApiResult.Success(data)
                else NetworkApiResult.Failure(response.error?.message ?: "")
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * Fetches one vehicle; the five arguments are forwarded by name without any checks.
     */
    override suspend fun getVehicle(
        options: String,
        id: Long,
        plate: String,
        params: String,
        model: String
    ): NetworkApiResult<ProfileVehiclesSingleApi> =
        withContext(coroutinesContext) {
            try {
                val sessionToken = prepareRequest()
                // Two tokens are sent: sessionToken is the client key from prepareRequest, and
                // sessionToken2 is whatever AppData reports, read after prepareSession has run.
                val response = profileApi.getVehicle(
                    sessionToken = sessionToken,
                    sessionToken2 = appData.getSessionToken(),
                    options = options,
                    id = id,
                    plate = plate,
                    params = params,
                    model = model
                )

                val data = response.data
                if (response.error == 0 && data != null) NetworkApiResult.Success(data)
                else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * Lists vehicles for an owner; page and limit are nullable and are passed on as they are, null
     * included.
     */
    override suspend fun getVehicles(
        query: String,
        ownerId: Long,
        page: Int?,
        limit: Int?
    ): NetworkApiResult<ProfileVehiclesListApi> =
        withContext(coroutinesContext) {
            try {
                val sessionToken = prepareRequest()
                // The names differ between the two layers: query goes to params, ownerId to
                // obtainedId, page to month and limit to apartmentId. Renaming on either side must
                // keep this mapping.
                val response = profileApi.getVehicles(
                    sessionToken0 = sessionToken,
                    params = query,
                    obtainedId = ownerId,
                    month = page,
                    apartmentId = limit
                )

                val data = response.data
                if (response.error == 0 && data != null) NetworkApiResult.Success(data)
                else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * Removes a vehicle and judges the outcome by the error code alone.
     */
    override suspend fun deleteVehicle(query: String, ownerId: Long): NetworkApiResult<Unit> =
        withContext(coroutinesContext) {
            try {
                val sessionToken = prepareRequest()
                val response = profileApi.deleteVehicle(sessionToken, query, ownerId)
                // No payload is read, so error 0 yields Success(Unit) even when data is absent,
                // and any other code becomes Failure with the message.
                if (response.error == 0) NetworkApiResult.Success(Unit)
                else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * query, text, offset and limit go positionally after the key, so their order here decides
     * which API parameter each one fills.
     */
    override suspend fun updateObjectTitle(
        query: String,
        text: String,
        offset: Long,
        limit: String
    ): NetworkApiResult<ProfileUpdatedObjectTitleApi> =
        withContext(coroutinesContext) {
            try {
                val sessionToken = prepareRequest()
                val response = profileApi.updateObjectTitle(sessionToken, query, text, offset, limit)
                val data = response.data
                if (response.error == 0 && data != null) NetworkApiResult.Success(data)
                else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * Like deleteVehicle, it checks only the error code and ignores any returned data.
     */
    override suspend fun updateContact(
        query: String,
        text: String,
        offset: String
    ): NetworkApiResult<Unit> = withContext(coroutinesContext) {
        try {
            val sessionToken = prepareRequest()
            val response = profileApi.updateContact(sessionToken, query, text, offset)
            if (response.error == 0) NetworkApiResult.Success(Unit)
            else NetworkApiResult.Failure(response.message)
        } catch (e: Exception) {
            e.toNetworkFailure(e)
        }
    }

    /**
     * Sends only the mode; no prepareRequest and no AppData token precede this request.
     */
    override suspend fun updateUserStatus(mode: Int): NetworkApiResult<ProfileUpdatedUserApi> =
        withContext(coroutinesContext) {
            try {
                // Named argument so the single Int lands on the mode parameter regardless of where
                // ProfileApi declares it.
                val response = profileApi.updateUserStatus(mode = mode)
                val data = response.data
                if (response.error == 0 && data != null) NetworkApiResult.Success(data)
                else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * Updates user fields, all passed as strings; ownerId is sent under the name obtainedId.
     */
    override suspend fun updateUser(
        query: String,
        text: String,
        offset: String,
        limit: String,
        ownerId: String,
        month: String,
        apartmentId: String,
        entrance: String
    ): NetworkApiResult<ProfileUpdatedUserApi> = withContext(coroutinesContext) {
        try {
            val sessionToken = prepareRequest()
            // Every value passed here is a String, so named arguments are what keep them from
            // being silently swapped, because the compiler cannot catch a positional mix-up
            // between same-typed values.
            val response = profileApi.updateUser(
                sessionToken = sessionToken,
                query = query,
                text = text,
                offset = offset,
                limit = limit,
                obtainedId = ownerId,
                month = month,
                apartmentId = apartmentId,
                entrance = entrance
            )
            val data = response.data
            if (response.error == 0 && data != null) NetworkApiResult.Success(data)
            else NetworkApiResult.Failure(response.message)
        } catch (e: Exception) {
            e.toNetworkFailure(e)
        }
    }

    /**
     * Fetches feedback options for the given type using AppData's token instead of the client key.
     */
    override suspend fun getFeedbackOptions(type: String): NetworkApiResult<List<FeedbackOptionApi?>?> =
        withContext(coroutinesContext) {
            try {
                // prepareSession is not called first, so whatever getSessionToken returns at this
                // moment is what gets sent.
                val sessionToken = appData.getSessionToken()
                // The type argument goes before the token, the reverse of most calls in this
                // class.
                val response = profileApi.getFeedbackOptions(type, sessionToken)
                val data = response.data
                if (response.error == 0 && data != null) NetworkApiResult.Success(data)
                else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * Takes no input besides the client key and uses the same code-plus-payload check as the other
     * lookups.
     */
    override suspend fun getJoinTypes(): NetworkApiResult<ProfileJoinTypesApi> =
        withContext(coroutinesContext) {
            try {
                val sessionToken = prepareRequest()
                val joinTypes = profileApi.getJoinTypes(sessionToken = sessionToken)
                val data = joinTypes.data

                // The reply is named joinTypes, but it is tested exactly like response elsewhere:
                // code 0 and non-null data.
                if (joinTypes.error == 0 && data != null) NetworkApiResult.Success(data)
                else NetworkApiResult.Failure(joinTypes.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * Fetches the statuses available while joining, filtered by query.
     */
    override suspend fun getJoinUserStatuses(query: String): NetworkApiResult<ProfileJoinUserStatusesListApi> =
        withContext(coroutinesContext) {
            try {
                val sessionToken = prepareRequest()
                val response = profileApi.getJoinUserStatuses(sessionToken, query)
                val data = response.data
                if (response.error == 0 && data != null) NetworkApiResult.Success(data)
                else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * Uses the same check as getJoinUserStatuses but calls a separate API method and returns the
     * common status list type.
     */
    override suspend fun getUserStatuses(query: String): NetworkApiResult<ProfileUserStatusesListApi> =
        withContext(coroutinesContext) {
            try {
                val sessionToken = prepareRequest()
                val response = profileApi.getUserStatuses(sessionToken, query)
                val data = response.data
                if (response.error == 0 && data != null) NetworkApiResult.Success(data)
                else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * Joins a business center given query and a Long offset, returning the reply payload on
     * success.
     */
    override suspend fun joinBusinessCenter(
        query: String,
        offset: Long
    ): NetworkApiResult<ProfileBusinessCenterJoinApi> = withContext(coroutinesContext) {
        try {
            val sessionToken = prepareRequest()
            val response = profileApi.joinBusinessCenter(sessionToken, query, offset)
            val data = response.data
            if (response.error == 0 && data != null) NetworkApiResult.Success(data)
            else NetworkApiResult.Failure(response.message)
        } catch (e: Exception) {
            e.toNetworkFailure(e)
        }
    }

    /**
     * Forwards query and the Long limit with the client key; success requires error 0 and data.
     */
    override suspend fun getEvneVo(
        query: String,
        limit: Long
    ): NetworkApiResult<ProfileEvneVoApi> = withContext(coroutinesContext) {
        try {
            val sessionToken = prepareRequest()
            val response = profileApi.getEvneVo(sessionToken, query, limit)
            val data = response.data
            if (response.error == 0 && data != null) NetworkApiResult.Success(data)
            else NetworkApiResult.Failure(response.message)
        } catch (e: Exception) {
            e.toNetworkFailure(e)
        }
    }

    /**
     * No session preparation and no token are involved; only the Long value is sent.
     */
    override suspend fun getAllObjectsInBuilding(objects: Long): NetworkApiResult<ProfileAllObjectsInBuildingApi> =
        withContext(coroutinesContext) {
            try {
                val response = profileApi.getAllObjectsInBuilding(objects)
                val data = response.data
                if (response.error == 0 && data != null) NetworkApiResult.Success(data)
                else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * Same shape as getAllObjectsInBuilding, also without prepareRequest.
     */
    override suspend fun getObjectTypesForBuilding(objects: Long): NetworkApiResult<ProfileObjectTypesForBuildingApi> =
        withContext(coroutinesContext) {
            try {
                val response = profileApi.getObjectTypesForBuilding(objects)
                val data = response.data
                if (response.error == 0 && data != null) NetworkApiResult.Success(data)
                else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    override suspend fun giveAccess(objects: String): NetworkApiResult<GiveAccessApi> =
        withContext(coroutinesContext) {
            try {
                val sessionToken = prepareRequest()
                // objects comes before the token in this call, unlike the key-first order used by
                // most others.
                val response = profileApi.giveAccess(objects, sessionToken)
                val data = response.data
                if (response.error == 0 && data != null) NetworkApiResult.Success(data)
                else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * Creates an apartment from query and text, sent positionally after the key.
     */
    override suspend fun createApartment(
        query: String,
        text: String
    ): NetworkApiResult<ProfileApartmentCreateApi> = withContext(coroutinesContext) {
        try {
            val sessionToken = prepareRequest()
            val response = profileApi.createApartment(sessionToken, query, text)
            val data = response.data
            if (response.error == 0 && data != null) NetworkApiResult.Success(data)
            else NetworkApiResult.Failure(response.message)
        } catch (e: Exception) {
            e.toNetworkFailure(e)
        }
    }

    /**
     * limit is a Long and offset a String, passed positionally after the key.
     */
    override suspend fun searchBuildingComplexes(
        query: String,
        limit: Long,
        offset: String
    ): NetworkApiResult<ProfileBuildingsComplexesSimpleSearchApi> = withContext(coroutinesContext) {
        try {
            val sessionToken = prepareRequest()
            val response = profileApi.searchBuildingComplexes(sessionToken, query, limit, offset)
            val data = response.data
            if (response.error == 0 && data != null) NetworkApiResult.Success(data)
            else NetworkApiResult.Failure(response.message)
        } catch (e: Exception) {
            e.toNetworkFailure(e)
        }
    }

    /**
     * month is a Long and accountId a String, both passed positionally after the key.
     */
    override suspend fun searchBusinessCenters(
        query: String,
        month: Long,
        accountId: String
    ): NetworkApiResult<ProfileBusinessCentersSearchApi> = withContext(coroutinesContext) {
        try {
            val sessionToken = prepareRequest()
            val response = profileApi.searchBusinessCenters(sessionToken, query, month, accountId)
            val data = response.data
            if (response.error == 0 && data != null) NetworkApiResult.Success(data)
            else NetworkApiResult.Failure(response.message)
        } catch (e: Exception) {
            e.toNetworkFailure(e)
        }
    }

    /**
     * extra may contain null entries; it is forwarded without filtering or inspection.
     */
    override suspend fun joinApartment(
        query: String,
        limit: Long,
        ownerId: Long,
        month: String,
        extra: Array<Int?>,
        entrance: String
    ): NetworkApiResult<ProfileApartmentJoinApi> = withContext(coroutinesContext) {
        try {
            val sessionToken = prepareRequest()
            // ownerId is sent as obtainedId, as in the other calls that carry an owner.
            val response = profileApi.joinApartment(
                sessionToken = sessionToken,
                query = query,
                limit = limit,
                obtainedId = ownerId,
                month = month,
                extra = extra,
                entrance = entrance
            )
            val data = response.data
            if (response.error == 0 && data != null) NetworkApiResult.Success(data)
            else NetworkApiResult.Failure(response.message)
        } catch (e: Exception) {
            e.toNetworkFailure(e)
        }
    }

    /**
     * Returns the same type as getBuildingCityList but calls a different API method.
     */
    override suspend fun getBuildingCities(query: String): NetworkApiResult<ProfileBuildingsCitiesListApi> =
        withContext(coroutinesContext) {
            try {
                val sessionToken = prepareRequest()

                // A named first argument followed by a positional one compiles because the named
                // argument sits in its own position.
                val response = profileApi.getBuildingCities(sessionToken = sessionToken, query)
                val buildingCities = response.data
                if (response.error == 0 && buildingCities != null) {
                    NetworkApiResult.Success(buildingCities)
                } else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * Success is stricter here: besides error 0 and data, the payload's success flag must be true.
     */
    override suspend fun deleteObject(
        query: String,
        limit: Long,
        ownerId: Long,
        month: String
    ): NetworkApiResult<Unit> = withContext(coroutinesContext) {
        try {
            val sessionToken = prepareRequest()
            val response = profileApi.deleteObject(sessionToken, query, limit, ownerId, month)
            val data = response.data
            // For example, error 0 with data.success false gives Failure(response.message) even
            // though no error code was reported.
            if (response.error == 0 && data != null && data.success) NetworkApiResult.Success(Unit)
            else NetworkApiResult.Failure(response.message)
        } catch (e: Exception) {
            e.toNetworkFailure(e)
        }
    }

    /**
     * Binds an apartment by QR code using the query and limit strings.
     */
    override suspend fun bindApartmentByQrCode(
        query: String,
        limit: String
    ): NetworkApiResult<ProfileApartmentBindByQRCodeApi> = withContext(coroutinesContext) {
        try {
            val sessionToken = prepareRequest()
            val response = profileApi.bindApartmentByQrCode(sessionToken, query, limit)
            val data = response.data
            if (response.error == 0 && data != null) NetworkApiResult.Success(data)
            else NetworkApiResult.Failure(response.message)
        } catch (e: Exception) {
            e.toNetworkFailure(e)
        }
    }

    /**
     * Mirrors getBuildingCities and has the same result type.
     */
    override suspend fun getBuildingCityList(query: String): NetworkApiResult<ProfileBuildingsCitiesListApi> =
        withContext(coroutinesContext) {
            try {
                val sessionToken = prepareRequest()
                val response = profileApi.getBuildingCityList(sessionToken, query)
                val data = response.data
                if (response.error == 0 && data != null) NetworkApiResult.Success(data)
                else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * Uses the error-object shape like getObjects and the success flag like deleteObject.
     */
    override suspend fun deactivateAccount(
        query: String,
        password: String
    ): NetworkApiResult<Unit> = withContext(coroutinesContext) {
        try {
            // The token is produced inline; Kotlin evaluates arguments left to right, so
            // prepareSession runs after query and password are taken and before the API call.
            val response = profileApi.deactivateAccount(query, password, sessionToken = prepareRequest())
            val data = response.data
            // All three conditions must hold; with no error but success false, the result is
            // Failure with an empty string, because there is no error message to use.
            if (response.error == null && data != null && data.success) NetworkApiResult.Success(Unit)
            else NetworkApiResult.Failure(response.error?.message ?: "")
        } catch (e: Exception) {
            e.toNetworkFailure(e)
        }
    }

    /**
     * Repeats the two steps of prepareRequest inline instead of calling it.
     */
    override suspend fun getManual(query: String): NetworkApiResult<ManualApi> =
        withContext(coroutinesContext) {
            try {
                // The session is prepared before the request, as in prepareRequest, and then the
                // constant is passed directly.
                appData.prepareSession()
                val response = profileApi.getManual(CLIENT_KEY, query)
                val manual = response.data
                if (response.error == 0 && manual != null) NetworkApiResult.Success(manual)
                else NetworkApiResult.Failure(response.message)
            } catch (e: Exception) {
                e.toNetworkFailure(e)
            }
        }

    /**
     * Private, so the key is reachable only from this class.
     */
    private companion object {
        /**
         * Sent as the first token by every call that goes through prepareRequest, and by
         * getManual.
         */
        const val CLIENT_KEY = "YOUR_CLIENT_KEY"
    }
}
