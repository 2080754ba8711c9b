/*
 * Fills a response object from JSON text by converting it to a JSONObject and calling
 * ReflectionConstructor.parse once for each class level of the object, with a JSONException logged
 * rather than thrown.
 */
package com.navercorp.naverid.internal.network.vo;

import com.navercorp.naverid.internal.log.Logger;
import com.navercorp.naverid.internal.network.parser.ReflectionConstructor;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseBase implements Serializable {
    private final String TAG = "ResponseBase";

    public ResponseBase() {

	}

    public void parse(String content) {
    	try {
    		parse(new JSONObject(content));
    	} catch (JSONException e) {
    		Logger.e(TAG, e);
    	}
    }

	public void parse(JSONObject object) {
		parse(this.getClass(), object);
    }
	
	/**
	 * Recursion climbs to ResponseBase before any parsing, so levels run top-down: for B extends A
	 * extends ResponseBase, the order is ResponseBase, A, B.
	 */
	private void parse(Class c, JSONObject object) {
		if (c == ResponseBase.class) {
			ReflectionConstructor.parse(c, this, object);
		} else {
			parse(c.getSuperclass(), object);
			ReflectionConstructor.parse(c, this, object);
		}
	}
}
