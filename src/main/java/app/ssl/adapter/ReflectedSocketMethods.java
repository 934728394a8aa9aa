/*
 * Groups three java.lang.reflect.Method references in one holder. Each field is final, is set once
 * by the constructor and is not checked for null.
 */
package app.ssl.adapter;

import java.lang.reflect.Method;

public final class ReflectedSocketMethods {
   public final Method setUseSessionTicketsMethod;
   public final Method setHostnameMethod;
   public final Method getAlpnResultMethod;

   public ReflectedSocketMethods(Method setUseSessionTicketsMethod, Method setHostnameMethod, Method getAlpnResultMethod) {
      super();
      this.setUseSessionTicketsMethod = setUseSessionTicketsMethod;
      this.setHostnameMethod = setHostnameMethod;
      this.getAlpnResultMethod = getAlpnResultMethod;
   }
}
