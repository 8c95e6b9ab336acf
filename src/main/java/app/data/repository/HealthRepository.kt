/*
 * Every method except postWalkingData switches to the io dispatcher and awaits the API call there,
 * so callers get the response from a plain suspend function. postWalkingData hands its rows to
 * PostWalkingContinuation, which reads seniorApi through this repository's public property and
 * builds the request list itself. Request objects are either passed in by the caller or, for
 * height and health goals, built here from raw values.
 */
package app.data.repository

import app.data.db.entity.DatedCount
import app.model.DispatchersProvider
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.request.BloodPressureRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.HeartRateRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.PostUserHeightRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.UserHealthMarkRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.UserSleepTimeRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.UserWeightRequest
import kotlinx.coroutines.withContext

/**
 * Same shape as SeniorDataRepository; continuations use its API property directly. The health
 * records (blood pressure, heart rate, sleep, body weight, height, health goals) are read and
 * written on the io dispatcher; a record with an id is updated, one without is created.
 */
class HealthRepository(
    val seniorApi: SeniorApi,
    val dispatchersProvider: DispatchersProvider
) {
    /**
     * Runs on the caller's dispatcher, not io; the continuation converts the rows and posts them
     * in one request.
     */
    suspend fun postWalkingData(walkRecords: List<DatedCount>) = PostWalkingContinuation(this, walkRecords)()

    /**
     * period and target are passed through unchanged as strings; no parsing or validation happens
     * here.
     */
    suspend fun fetchBloodPressureList(period: String, target: String) =
        withContext(dispatchersProvider.io) { seniorApi.fetchBloodPressureList(period, target).await() }

    suspend fun fetchBloodPressureDetail(id: Int) =
        withContext(dispatchersProvider.io) { seniorApi.fetchBloodPressureDetail(id).await() }

    /**
     * A null id creates a new record with post; any non-null id, including zero, goes to put for
     * that id.
     */
    suspend fun saveBloodPressure(id: Int?, request: BloodPressureRequest) = withContext(dispatchersProvider.io) {
        if (id == null) seniorApi.postBloodPressure(request).await() else seniorApi.putBloodPressure(id, request).await()
    }

    /**
     * Deletes by id only; there is no local state to clear afterwards.
     */
    suspend fun deleteBloodPressure(id: Int) =
        withContext(dispatchersProvider.io) { seniorApi.deleteBloodPressure(id).await() }

    suspend fun fetchHeartRateList(period: String, target: String) =
        withContext(dispatchersProvider.io) { seniorApi.fetchHeartRateList(period, target).await() }

    suspend fun fetchHeartRateDetail(id: Int) =
        withContext(dispatchersProvider.io) { seniorApi.fetchHeartRateDetail(id).await() }

    suspend fun saveHeartRate(id: Int?, request: HeartRateRequest) = withContext(dispatchersProvider.io) {
        if (id == null) seniorApi.postHeartRate(request).await() else seniorApi.putHeartRate(id, request).await()
    }

    suspend fun deleteHeartRate(id: Int) =
        withContext(dispatchersProvider.io) { seniorApi.deleteHeartRate(id).await() }

    suspend fun fetchSleepTimeList(period: String, target: String) =
        withContext(dispatchersProvider.io) { seniorApi.fetchSleepTimeList(period, target).await() }

    /**
     * Unlike the list calls, this one takes only a target, with no period.
     */
    suspend fun fetchSleepTimeDay(target: String) =
        withContext(dispatchersProvider.io) { seniorApi.fetchSleepTimeDay(target).await() }

    suspend fun fetchSleepTimeDetail(id: Int) =
        withContext(dispatchersProvider.io) { seniorApi.fetchSleepTimeDetail(id).await() }

    suspend fun saveSleepTime(id: Int?, request: UserSleepTimeRequest) = withContext(dispatchersProvider.io) {
        if (id == null) seniorApi.postSleepTime(request).await() else seniorApi.putSleepTime(id, request).await()
    }

    suspend fun deleteSleepTime(id: Int) =
        withContext(dispatchersProvider.io) { seniorApi.deleteSleepTime(id).await() }

    /**
     * Body weight has detail, save and delete calls here but no list call, unlike the other record
     * types.
     */
    suspend fun fetchUserWeightDetail(id: Int) =
        withContext(dispatchersProvider.io) { seniorApi.fetchUserWeightDetail(id).await() }

    suspend fun saveUserWeight(id: Int?, request: UserWeightRequest) = withContext(dispatchersProvider.io) {
        if (id == null) seniorApi.postUserWeight(request).await() else seniorApi.putUserWeight(id, request).await()
    }

    suspend fun deleteUserWeight(id: Int) =
        withContext(dispatchersProvider.io) { seniorApi.deleteUserWeight(id).await() }

    /**
     * Height has no id, so the read takes no arguments and the write below always posts.
     */
    suspend fun fetchUserHeight() = withContext(dispatchersProvider.io) { seniorApi.fetchUserHeight().await() }

    /**
     * The bare Double is wrapped in PostUserHeightRequest here, so callers never build the request
     * themselves.
     */
    suspend fun postUserHeight(height: Double) =
        withContext(dispatchersProvider.io) { seniorApi.postUserHeight(PostUserHeightRequest(height)).await() }

    suspend fun fetchHealthMark() = withContext(dispatchersProvider.io) { seniorApi.fetchHealthMark().await() }

    /**
     * Both goals stay strings and go into UserHealthMarkRequest in the order weight, then sleeping
     * time.
     */
    suspend fun postHealthMark(weight: String, sleepingTime: String) = withContext(dispatchersProvider.io) {
        seniorApi.postHealthMark(UserHealthMarkRequest(weight, sleepingTime)).await()
    }
}
