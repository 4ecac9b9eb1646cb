/*
 * Scope2 holds a set of bindings, string-keyed factories, parent value providers and child scopes,
 * and identifies itself by a random UUID string. The equals and hashCode methods compare only that
 * UUID. The register method computes a key with f0_2.a from instanceFactory.a and stores the
 * factory under it, replacing any earlier factory with the same key.
 */
package app.scope

import app.model.ValueProvider
import bn.c_2
import bn.d_2
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import ra.f0_2

class Scope2(val isRoot : Boolean = false) {
	val uuid = UUID.randomUUID().toString()
	var bindings = HashSet<d_2<*>>()
	val factories = HashMap<String, c_2<*>>()
	val parents = HashSet<ValueProvider>()
	val childScopes = ArrayList<Scope2>()

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Comparing exact classes means no subclass instance ever equals a Scope2.
		if (other?.javaClass != Scope2::class.java) return false
		other as Scope2
		if (uuid != other.uuid) return false
		return true
	}

	override fun hashCode(): Int {
		return uuid.hashCode()
	}

	fun addFactory(mapping: String, factory: c_2<*>) {
		factories[mapping] = factory
	}

	fun register(instanceFactory: c_2<*>) {
		val descr = instanceFactory.a
		val clazzKey = f0_2.a(descr.b, descr.c, descr.a_7)
		addFactory(clazzKey, instanceFactory)
	}

}
