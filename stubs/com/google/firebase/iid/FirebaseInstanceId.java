// Stand-in for Firebase's FirebaseInstanceId: the token is made once and kept.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
	private static final String TOKEN = UUID.randomUUID().toString();

	public static FirebaseInstanceId getInstance() {
		return new FirebaseInstanceId();
	}

	/**
	 * Always gives the same token and never null, whereas Firebase's getToken() can return null
	 * until a token exists.
	 */
	public String getToken() {
		return TOKEN;
	}
}
