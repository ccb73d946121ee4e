package com.galvato.plus.ui.activities.payment

import lb.z_2

object PaymentRetro {

    /**
     * Each call builds a fresh service. Nothing is cached between calls.
     */
    fun getPayServiceInstance(url: String): PayApiService {
        val gsonBuilder = t7.j_2()
        gsonBuilder.j = true
        val gson: t7.i_2 = gsonBuilder.a()
        val retrofit = z_2.b_2()
        retrofit.b(url)
        retrofit.a(mb.a_2.c(gson))
        return retrofit.c().b(PayApiService::class.java)
    }

}
