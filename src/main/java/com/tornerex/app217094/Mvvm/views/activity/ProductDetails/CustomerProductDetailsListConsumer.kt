/*
 * An RxJava Consumer that passes each emitted value, cast to a list, to
 * CustomerProductDetailsActivity.onProductsReceived, together with the activity and the ten
 * captured reference holders it was built with.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductDetails

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

class CustomerProductDetailsListConsumer(
        val ref0: Ref.ObjectRef<*>,
        val activity: CustomerProductDetailsActivity,
        val ref1: Ref.ObjectRef<*>,
        val ref2: Ref.ObjectRef<*>,
        val ref3: Ref.ObjectRef<*>,
        val ref4: Ref.ObjectRef<*>,
        val ref5: Ref.ObjectRef<*>,
        val ref6: Ref.ObjectRef<*>,
        val ref7: Ref.ObjectRef<*>,
        val ref8: Ref.ObjectRef<*>
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // The cast throws if the emitted value is null or not a List.
        CustomerProductDetailsActivity.onProductsReceived(ref0, activity, ref1, ref2, ref3, ref4, ref5, ref6, ref7, ref8, t as List<*>)
    }
}
