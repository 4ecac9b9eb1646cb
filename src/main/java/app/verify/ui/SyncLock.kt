/*
 * Declares an empty class with no members, so its instances carry nothing but identity.
 */
package app.verify.ui

class SyncLock
