/*
 * Stand-in for the toLiveData extension of androidx.paging:paging-runtime-ktx 2.1.x, which the
 * registry does not serve: it builds the LiveData<PagedList> with paging-runtime's LivePagedListBuilder.
 */
package androidx.paging

import androidx.lifecycle.LiveData

fun <Key : Any, Value : Any> DataSource.Factory<Key, Value>.toLiveData(pageSize: Int): LiveData<PagedList<Value>> =
    LivePagedListBuilder(this, pageSize).build()
