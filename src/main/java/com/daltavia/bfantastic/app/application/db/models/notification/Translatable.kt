/*
 * Pairs an original text with a mutable, nullable translation of it.
 */
package com.daltavia.bfantastic.app.application.db.models.notification

interface Translatable {

    var translatedText: String?

    val originText: String
}
