// Stand-in for site.leojay.tools' SDK annotation (not served): the type alone, no processor.
package site.leojay.tools.sdk;

public @interface SDKAnnotation {

    String packageName();

    String sdkName();

    Class<?>[] interClasses();

    String[] interInstanceMethodNames();
}
