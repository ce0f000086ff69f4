package com.seltadex.googlebilling.util;

/**
 * Thrown when an error occurs when trying to purchase, consume or query the
 * inventory.
 * 
 */
public class IabException extends Exception {
	/**
	 * Carries the response code and message. The exception message is taken from this result.
	 */
	IabResult mResult;

	/**
	 * No cause is attached.
	 */
	public IabException(IabResult r) {
		this(r, null);
	}
	public IabException(int response, String message) {
		this(new IabResult(response, message));
	}

	public IabException(IabResult r, Exception cause) {
		super(r.getMessage(), cause);
		mResult = r;
	}
	public IabException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}

	/** Returns the IabResult (contains the response code and the message) */
	public IabResult getResult() {
		return mResult;
	}
}
