/*
 * Callback with two outcomes and no arguments: one method for success, one for failure.
 */
package cn.renmezo.mico.core;

public interface CallbackListener {
	void onSuccess();

	void onFailure();
}
