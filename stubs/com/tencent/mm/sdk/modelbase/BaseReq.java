/*
 * Stand-in for the WeChat SDK (outside code), only the members the library looks up by reflection.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * A request to WeChat; transaction names it in WeChat's reply.
 */
public abstract class BaseReq {
    public String transaction;
}
