/*
 * Contract for coordinators. The default unique key is the instance's hashCode.
 */
package app.mireria.core.presentation.coordinator

interface IBaseCoordinator {

    fun start()

    fun finish()

    fun getUniqueKey(): Int = hashCode()

    fun incPendingFragmentCounter()

    fun decPendingFragmentCounter()
}
