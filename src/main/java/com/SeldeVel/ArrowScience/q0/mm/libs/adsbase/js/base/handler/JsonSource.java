/*
 * Lets a model give its JSON form; ModelFactory.create returns this type.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.handler;

import org.json.JSONObject;

/**
 * JSON 源
 *
 */
public interface JsonSource {
    JSONObject toJson();
}
