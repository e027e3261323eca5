/*
 * Lets the + operator add a Disposable to a CompositeDisposable, returning add's result.
 */
package com.daltavia.video.call.twillo.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

inline operator fun CompositeDisposable.plus(newDisposable: Disposable) = add(newDisposable)
