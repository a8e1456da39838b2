package com.valroto.olympics.utils.users;

/**
 * The answer of the user registration service; no caller reads its contents.
 */
public class Users {
}
