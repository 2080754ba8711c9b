/*
 * Converts between a remote entity type E and a model type D.
 */
package my.tone.remote

interface EntityMapper<E, D> {
    fun dataToEntity(data: D): E
    fun entityToData(entity: E): D
    fun listEntityToData(entity: List<E>): List<D>
}
