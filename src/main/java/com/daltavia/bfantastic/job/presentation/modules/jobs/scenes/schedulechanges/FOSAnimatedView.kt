/*
 * Marker interface with no members, declaring no behavior of its own.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.schedulechanges

interface FOSAnimatedView
