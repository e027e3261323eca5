/*
 * Passes each account operation straight to the workflow manager taken from the FOSCacheManager
 * singleton. It keeps no state, so a sign-in's result reaches the caller only through the callback
 * given to signIn.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.account

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBaseOperation
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.operations.FOSLoginOperation

class AccountRepository : IAccountRepository {

	override fun sendUserApplication() {
		FOSCacheManager.getInstance().workflowManager.sendUserApplication()
	}

	override fun signIn(username: String, password: String, callback: FOSBaseOperation.OnOperationCompletionListener<String, FOSLoginOperation.OperationStatus>) {
		// Username and password are passed on unchanged, and the callback is handed on as given.
		FOSCacheManager.getInstance().workflowManager.logIn(username, password, callback);
	}
}
