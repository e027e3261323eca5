/*
 * Defines the system operations: looking up available instances for an email, choosing an
 * instance, logging out and listing system languages. The listener parameters are nullable, so
 * callers may fire a request and ignore its result.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system

import com.daltavia.bfantastic.app.application.models.instance.AvailableInstance
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system.listeners.OnAvailableInstancesResponseListener
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system.listeners.OnSystemLanguagesResponseListener

interface ISystemRepository {

	fun getAvailableInstances(email: String, listener: OnAvailableInstancesResponseListener?)

	fun changeInstance(instance: AvailableInstance)

	fun logOut()

	fun systemLanguages(listener: OnSystemLanguagesResponseListener?)
}
