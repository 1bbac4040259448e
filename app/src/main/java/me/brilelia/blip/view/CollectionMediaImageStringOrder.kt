/*
 * Orders strings lexicographically with String.compareTo, as a two-argument comparison function.
 */
package me.brilelia.blip.view

object CollectionMediaImageStringOrder:(String,String)->Int
{
    override fun invoke(o1:String, o2:String) = o1.compareTo(o2)
}
