package com.beldavel.LLActivity;

// Implemented on the Unity side with AndroidJavaProxy: the plug-ins call the game back through it.
public interface ILLLibSetCallback {
    void OnCallback();

    void OnCallback(boolean value);

    void OnCallback(int value);

    void OnCallback(String value);

    void OnCallback(String value, boolean flag);

    void OnCallback(String first, String second);

    void OnCallback(String first, String second, boolean firstFlag, boolean secondFlag);
}
