// Stand-in for the rules engine, which is not here.
package nz.co.renvilin.validationengine;

public interface ValidationObject
{
}
