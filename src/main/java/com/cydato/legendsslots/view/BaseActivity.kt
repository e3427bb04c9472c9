/*
 * Gives each screen a data binding that is inflated by reflection from the screen's own type
 * argument. A final onCreate sets the binding's root as the content view and then hands the
 * binding to onBindingCreated.
 */
package com.cydato.legendsslots.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import base.BindingHost
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity(),
    BindingHost<VB> {

    // Inflates the binding class given as the subclass's type argument through its static inflate(LayoutInflater)
    @JvmField
    val lazyBinding: Lazy<VB> = lazy(LazyThreadSafetyMode.NONE) {
        val inflater = this.layoutInflater
        // Reads the type argument of the direct superclass, so only a subclass that extends
        // BaseActivity with a concrete binding type, such as MainActivity with
        // ActivityMainBinding, resolves here.
        val parameterizedType = this::class.java.genericSuperclass as ParameterizedType
        val vbClass = parameterizedType.actualTypeArguments.filterIsInstance<Class<*>>()
        @Suppress("UNCHECKED_CAST")
        vbClass[0].getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as VB

    }

    val binding: VB
        get() = lazyBinding.value

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onBindingCreated(binding)
    }
}
