/*
 * Declares MigrationDB, a class with no fields or methods.
 */
package com.valroto.olympics.utils.favorites.db;

public class MigrationDB {
}
