package app.usersearch.base

interface CountProvider {

    fun count(): Int
}
