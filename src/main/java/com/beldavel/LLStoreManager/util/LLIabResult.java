package com.beldavel.LLStoreManager.util;

// The answer of a billing operation: the service's response code (0: OK) or one of LLIabHelper's own
public class LLIabResult {
    private final int _response;
    private final String _message;

    public LLIabResult(int response, String message) {
        _response = response;
        _message = message;
    }

    public boolean isSuccess() {
        return _response == 0;
    }

    public int getResponse() {
        return _response;
    }

    @Override
    public String toString() {
        return "LLIabResult: " + _message + " (response: " + _response + ")";
    }
}
