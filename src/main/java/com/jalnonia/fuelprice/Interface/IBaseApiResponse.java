/*
 * Callbacks reporting a request's result, error or timeout by its unique id.
 */
package com.jalnonia.fuelprice.Interface;

public interface IBaseApiResponse {
    void apiResponseProcessing(String message, int uniqueId);
    void apiResponseError(String message, int uniqueId);
    void requestTimeout(int uniqueId);
}
