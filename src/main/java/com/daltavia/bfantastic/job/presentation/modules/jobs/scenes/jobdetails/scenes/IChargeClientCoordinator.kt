/*
 * Contract with one no-argument action that charges the client.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes

interface IChargeClientCoordinator {
    fun chargeClient()
}
