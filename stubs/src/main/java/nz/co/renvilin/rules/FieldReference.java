// Stand-in for the rules engine, which is not here.
package nz.co.renvilin.rules;

/**
 * Field fieldName of class className, heard by a rule whose scope is scope; the rule's own
 * getScope() says which objects it runs on.
 */
public class FieldReference
{
	private final String className;
	private final String fieldName;

	public FieldReference(String className, String scope, String fieldName)
	{
		this.className = className;
		this.fieldName = fieldName;
	}

	public boolean matches(String className, String fieldName)
	{
		return this.className.equals(className) && this.fieldName.equals(fieldName);
	}
}
