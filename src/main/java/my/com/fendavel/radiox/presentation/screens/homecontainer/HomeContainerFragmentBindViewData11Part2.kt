/*
 * Forwards each received message string to the fragment's messageSubject by calling onNext.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

class HomeContainerFragmentBindViewData11Part2(private val fragment: HomeContainerFragment) : Function1<String, Unit> {
   override fun invoke(message: String) =
      fragment.messageSubject.onNext(message)

}
