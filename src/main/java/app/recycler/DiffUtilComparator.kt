/*
 * Identity and content checks, given with positions, that BasicEndlessVMWrapList.setData passes to
 * DiffUtil.
 */
package app.recycler

interface DiffUtilComparator<VM : ViewModelWrap> {
    fun areItemsTheSame(oldItemPosition: Int, oldModel: VM, newItemPosition: Int, newModel: VM): Boolean
    fun areContentsTheSame(oldItemPosition: Int, oldModel: VM, newItemPosition: Int, newModel: VM): Boolean
}
