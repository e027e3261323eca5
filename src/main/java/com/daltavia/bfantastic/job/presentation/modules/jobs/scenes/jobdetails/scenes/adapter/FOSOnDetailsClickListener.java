/*
 * Callback for a tap on a row's details text, receiving that row's adapter position.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter;

public interface FOSOnDetailsClickListener {

    void onDetailsClick(int adapterPosition);

}
