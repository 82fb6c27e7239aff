/*
 * Dagger component that fills the @Inject fields of two service classes from ApiModule bindings.
 */
package com.example.mvvmsamplebypraroop.di

import com.tornerex.app217094.Mvvm.services.AmsServices
import com.tornerex.app217094.Mvvm.services.PortalAmsServices

import dagger.Component

@Component(modules = [ApiModule::class])
interface ApiComponent {

    fun inject(service: AmsServices)

    fun injects(service: PortalAmsServices)
}
