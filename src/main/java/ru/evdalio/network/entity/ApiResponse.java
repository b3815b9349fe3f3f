/*
 * Gson fills the public fields directly; when the error key is missing, the int stays 0 and reads
 * as success.
 */
package ru.evdalio.network.entity;

/**
 * The backend's envelope: {@code {"error": 0, "message": "...", "data": {...}}}. Error 0 is success.
 * Written in Java so that {@code message} is read both as nullable and, by callers that know the
 * server always sends it, as non-null.
 */
public class ApiResponse<T> {
    public int error;
    public String message;
    public T data;
}
