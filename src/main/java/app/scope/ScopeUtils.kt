/*
 * Walks each scope and its children depth-first, adding every one to collect.
 */
package app.scope

object ScopeUtils {

	@JvmStatic
	fun collectAll(initialScopes: List<Scope2>, collect : MutableSet<Scope2>) {
		initialScopes.forEach { s ->
			collect.add(s)
			collectAll(s.childScopes,collect)
		}
	}

}
