/*
 * Result of a file upload, holding the files that uploaded and the entries that failed. Only the
 * uploaded side has an emptiness check.
 */
package com.daltavia.bfantastic.app.application.net.model.result;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.daltavia.bfantastic.app.application.utils.ListUtils;
import com.google.gson.annotations.Expose;

import java.util.List;

public class FOSFileUploadData extends FOSBaseSerializableModel {

	@Expose
	private List<FOSUploadFile> uploaded;

	@Expose
	private List<Object> failed;

	public List<FOSUploadFile> getUploaded() {
		return uploaded;
	}

	public void setUploaded(List<FOSUploadFile> uploaded) {
		this.uploaded = uploaded;
	}

	public boolean hasUploaded() {
		// This is the negation of ListUtils.isEmpty on the uploaded list.
		return !ListUtils.isEmpty(getUploaded());
	}

	public List<Object> getFailed() {
		return failed;
	}

	public void setFailed(List<Object> failed) {
		this.failed = failed;
	}
}
