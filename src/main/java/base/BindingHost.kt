/*
 * Declares one callback that hands a host a binding of type VB.
 */
package base

interface BindingHost<VB> {
    fun onBindingCreated(binding: VB)
}
