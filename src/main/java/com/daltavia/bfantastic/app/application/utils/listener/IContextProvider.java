/*
 * Declares a single method, inject, that returns an Android Context.
 */
package com.daltavia.bfantastic.app.application.utils.listener;

import android.content.Context;

public interface IContextProvider {
    Context inject();
}
