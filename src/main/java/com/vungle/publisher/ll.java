/*
 * A Dagger factory that builds a new lj.a on each get() and runs the supplied members injector on
 * it before returning it.
 */
package com.vungle.publisher;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ll
  implements Factory
{
  private final MembersInjector<lj.a> membersInjector;

  public ll(MembersInjector<lj.a> membersInjector)
  {
    // Only checked when the JVM runs with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public static Factory<lj.a> a(MembersInjector<lj.a> membersInjector)
  {
    return new ll(membersInjector);
  }

  public lj.a a()
  {
    // Each call returns a distinct instance; nothing is cached.
    return MembersInjectors.injectMembers(this.membersInjector, new lj.a());
  }

  public Object get()
  {
    return a();
  }
}
