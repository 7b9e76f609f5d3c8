package my.com.fendavel.android.shared.commons.observables

import io.reactivex.disposables.Disposable

// extension to allow disposables to be added to a DisposeBag
// this is just an extension to give an illusion that
// disposable.addTo(disposeBag) is an add action
// to the disposeBag
// DisposeBag.add(disposable) gives the same result
infix fun Disposable.addTo(bag: DisposeBag?): Boolean? {
    // A null bag returns null and leaves the disposable untracked.
    return bag?.add(this)
}
