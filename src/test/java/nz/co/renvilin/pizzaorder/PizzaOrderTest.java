/*
 * Checks that the rules found by scanning the rules package keep each pizza's description and the
 * order's amount and status up to date as values are set through a RuleSession. JUnit 4 makes a
 * new instance for each test, so each test gets a new order, and bind gives it a new session bound
 * to that order. The addPizza helper puts a pizza in the order's list before setting its fields,
 * the same order of steps the example program uses.
 */
package nz.co.renvilin.pizzaorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collection;
import java.util.ResourceBundle;
import java.util.TreeSet;

import nz.co.renvilin.pizzaorder.instances.Order;
import nz.co.renvilin.pizzaorder.instances.Pizza;
import nz.co.renvilin.rules.Rule;
import nz.co.renvilin.rules.RuleSession;

import org.junit.Before;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class PizzaOrderTest
{
	private Collection<Rule> rules;
	private RuleSession session;
	private Order order = new Order();

	@Before
	public void bind()
	{
		// The context is closed at the end of this block, but the tests go on using the Rule beans
		// taken from it.
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("nz.co.renvilin.pizzaorder.rules"))
		{
			rules = context.getBeansOfType(Rule.class).values();
		}
		session = new RuleSession(rules, ResourceBundle.getBundle("messages"));
		// The order is bound while its list is still empty; pizzas are only added later, through
		// addPizza.
		session.bind(order);
	}

	/**
	 * The four fields are set one at a time through the session, in the example program's order,
	 * and a null argument is still passed to set.
	 */
	private Pizza addPizza(String topping, String size, String base, Double amount)
	{
		Pizza pizza = new Pizza();
		order.getPizzas().add(pizza);
		session.set(pizza, "topping", topping);
		session.set(pizza, "size", size);
		session.set(pizza, "base", base);
		session.set(pizza, "amount", amount);
		return pizza;
	}

	@Test
	public void descriptionIsToppingSizeBase()
	{
		// Size starts as null, so the description stays null until all three parts are present.
		// After that it follows each change, joined with hyphens as topping-size-base.
		Pizza pizza = addPizza("ham", null, "thin", 10.0);
		assertNull(pizza.getDescription());
		session.set(pizza, "size", "large");
		assertEquals("ham-large-thin", pizza.getDescription());
		session.set(pizza, "base", "thick");
		assertEquals("ham-large-thick", pizza.getDescription());
	}

	@Test
	public void amountIsSumOfPizzas()
	{
		// 10 + 12 = 22. Setting ham to 15 gives 15 + 12 = 27. Removing ham from the list leaves
		// 12. A pizza whose amount is null adds nothing, so the total stays 12.
		Pizza ham = addPizza("ham", "large", "thin", 10.0);
		addPizza("cheese", "small", "thick", 12.0);
		assertEquals(22.0, order.getAmount(), 0);
		session.set(ham, "amount", 15.0);
		assertEquals(27.0, order.getAmount(), 0);
		order.getPizzas().remove(ham);
		assertEquals(12.0, order.getAmount(), 0);
		addPizza("olive", "small", "thin", null);
		assertEquals(12.0, order.getAmount(), 0);
	}

	@Test
	public void statusCountsPizzas()
	{
		// The status is null before any pizza is added, and the two adds give a count of 2 in its
		// text.
		assertNull(order.getOrderStatus());
		addPizza("ham", "large", "thin", 10.0);
		addPizza("cheese", "small", "thick", 12.0);
		assertEquals("Pizzas in the cart: 2", order.getOrderStatus());
	}

	@Test
	public void scanFindsRulesWithMessages()
	{
		TreeSet<String> names = new TreeSet<>();
		rules.forEach(rule -> names.add(rule.toString()));
		// The TreeSet sorts the names, so the check does not depend on the order in which Spring
		// returns the beans.
		assertEquals("[R1:sum, R3:description, R4:shoppingcartsize]", names.toString());
		// The first rule scoped to Pizza is taken as R3; findFirst().get() throws
		// NoSuchElementException if there is none. The expected text holds no field values, so a
		// fresh Pizza is enough to build it.
		Rule r3 = rules.stream().filter(rule -> rule.getScope() == Pizza.class).findFirst().get();
		assertEquals("A pizza's description is its topping, size and base.", r3.getMessage(session, new Pizza()));
	}
}
