/*
 * Forwards each request straight to RetroClass.apiService as a suspend call and returns whatever
 * the service returns, with no caching, mapping or error handling. Callers must invoke these from
 * a coroutine, and any exception from a service call reaches them unchanged.
 */
package com.galvato.plus.repositories

import com.galvato.plus.api.RetroClass
import com.galvato.plus.models.UserRegister

class BaseRepository {

    suspend fun login(body: Map<String, String>) = RetroClass.apiService.login(body)
    suspend fun completeProfile(userRegister: UserRegister) =
        RetroClass.apiService.completeProfile(userRegister)

    suspend fun register(userRegister: UserRegister) = RetroClass.apiService.register(userRegister)

    /**
     * Passes the UserRegister model to the service's login call, not to register.
     */
    suspend fun registerSso(userRegister: UserRegister) = RetroClass.apiService.login(userRegister)

    suspend fun loadHome(page: Int) = RetroClass.apiService.loadHome(page)

    /**
     * The filter value goes to the service unchanged.
     */
    suspend fun loadFilteredHome(page: Int, filter: String) =
        RetroClass.apiService.loadFilteredHome(page, filter)

    suspend fun loadGalleries(page: Int) = RetroClass.apiService.loadGalleries(page)

    /**
     * Page and filter are forwarded unchanged, like the filtered home call.
     */
    suspend fun loadFilteredGalleries(page: Int, filter: String) =
        RetroClass.apiService.loadFilteredGalleries(page, filter)

    suspend fun loadTv(page: Int) = RetroClass.apiService.loadTv(page)
    suspend fun loadFilteredTv(page: Int, filter: String) = RetroClass.apiService.loadFilteredTv(page, filter)

    /**
     * The repository name loadPacks maps onto the service's loadSubscriptions call.
     */
    suspend fun loadPacks(page: Int) = RetroClass.apiService.loadSubscriptions(page)

    /**
     * The body map carries integer values only; initOrder and validateOrder take the same shape.
     */
    suspend fun loadTvList(body: Map<String, Int>) = RetroClass.apiService.loadTvList(body)

    suspend fun loadOperators() = RetroClass.apiService.loadOperators()

    suspend fun initOrder(body: Map<String, Int>) = RetroClass.apiService.initOrder(body)

    suspend fun validateOrder(body: Map<String, Int>) = RetroClass.apiService.validateOrder(body)

    suspend fun validateRechargeCode(body: Map<String, String>) =
        RetroClass.apiService.validateRechargeCode(body)
}
