/*
 * Marker type with no members; AppNavigator.groupNavigator is declared with this type.
 */
package app.navigation2

interface NavigationTarget
