/*
 * Lets callers read the server's result code from any result type in the same way.
 */
package com.belnofen.pedesxsdk.entity.resp;

/**
 * A task-server result that carries a result code.
 */
public interface BaseResp {
    String getResultCode();
}
