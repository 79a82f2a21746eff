package com.elmelin.prayerassistant.Entity;

/**
 * User profile holder kept by AppSettings; nothing is stored in it yet.
 */
public class UserInfo {
}
