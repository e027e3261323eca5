/*
 * Defines the account operations: sending the user application and an asynchronous sign-in whose
 * outcome is reported through a completion listener typed by String and
 * FOSLoginOperation.OperationStatus.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.account

import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSLoginOperation

interface IAccountRepository {

	fun sendUserApplication()

	fun signIn(username: String, password: String, callback: FOSBaseOperation.OnOperationCompletionListener<String, FOSLoginOperation.OperationStatus>)
}
