/*
 * Empty marker interface with no members; any class can implement it.
 */
package app.story2

interface StoryDataSource
