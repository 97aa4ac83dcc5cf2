/*
 * Turns a right-click with one of the mod's two guidebook items into a written book. execute tests
 * four cases in order: the basic guidebook in the main hand, then in the offhand, then the
 * intermediate guidebook in the main hand, then in the offhand. Only the first match acts. For
 * that match it runs a server /give command that hands over a written book with the guide's pages,
 * then removes one copy of the matching guidebook item from the player's inventory, so the item is
 * traded for the readable book. No state is kept between calls, and every test reads the entity's
 * held items again.
 */
package net.cydanex.headhuntermod.procedures;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.cydanex.headhuntermod.init.HeadhunterModModItems;

/**
 * Holds no fields, so all behaviour lives in the static execute and callers need nothing but the
 * clicking entity.
 */
public class GuidebookBasicRightclickedProcedure {
   /**
    * The four cases form an if/else-if chain, so at most one book is given per call even when both
    * hands hold guidebooks. For example, with the intermediate guidebook in the main hand and the
    * basic one in the offhand, the second case (basic, offhand) matches before the third is
    * tested. The basic book is then given and a basic guidebook is removed, and the intermediate
    * item is left untouched.
    */
   public static void execute(Entity entity) {
      // A null entity makes the whole call a no-op: no command runs and nothing is removed.
      if (entity != null) {
         // Items are compared with ==, which works because each registered item is a single shared
         // instance. For an entity that is not a LivingEntity the comparison uses the empty stack,
         // whose item is never a guidebook. Every case then fails and execute returns without
         // effect.
         if (HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_BASIC.get()
            == (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_()) {
            // The command is only sent when the level is not client-side, so a call made on the
            // client never issues /give. The null check guards the server lookup that the
            // following lines dereference.
            if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
               // The command source sits at the entity's position and rotation, in its level, with
               // permission level 4, so /give runs whatever the clicking player's own permissions
               // are. The NULL output source means the command's feedback messages are shown to no
               // one. The @p selector resolves to the player nearest that position, which for a
               // clicking player is that player at distance zero. The pages are JSON text
               // components nested inside an SNBT string, so quotes and newlines are escaped
               // twice. Any edit to the text must keep those escape levels, or the command fails
               // to parse and no book is given.
               entity.m_20194_()
                  .m_129892_()
                  .m_230957_(
                     new CommandSourceStack(
                        CommandSource.f_80164_,
                        entity.m_20182_(),
                        entity.m_20155_(),
                        entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null,
                        4,
                        entity.m_7755_().getString(),
                        entity.m_5446_(),
                        entity.m_9236_().m_7654_(),
                        entity
                     ),
                     "/give @p written_book{pages:['[\"\",{\"text\":\"Table of Contents\",\"bold\":true},{\"text\":\"\\\\nPage Number:\\\\n2-3: Spawn Information\\\\n4-5: Fight mechanics\\\\n6: Equipment to bring\\\\n7: Loot\\\\n8: Additional notes\\\\non Hunter\\'s Brand\\\\n \",\"color\":\"reset\"}]','[\"\",{\"text\":\"Spawn Information\",\"bold\":true},{\"text\":\"\\\\nThe HeadHunter can be summoned by an item crafted with a sword, leather cap and a piece of gunpowder. \\\\nChoose a large flat area to fight the HeadHunter, you wouldn\\'t want terrain to put you at a disadvantage.\\\\n\\\\n\\\\n \",\"color\":\"reset\"}]','{\"text\":\"Death will be frequent, remember that sneak right clicking with this item will remove nearby HeadHunters, allowing you to retrieve your drops. Vanilla mode is harder than the wither, hard mode rivals the toughest modded bosses, anything above that is just extra challenge\"}','[\"\",{\"text\":\"Core Fight Mechanics\",\"bold\":true},{\"text\":\"\\\\n1. Getting hit applies \",\"color\":\"reset\"},{\"text\":\"Impending Doom Stacks\",\"color\":\"dark_red\"},{\"text\":\", and you will lose \",\"color\":\"reset\"},{\"text\":\"10% of your max hp per stack\",\"color\":\"dark_red\"},{\"text\":\" when this effect wears off. You will need \",\"color\":\"reset\"},{\"text\":\"milk\",\"color\":\"dark_red\"},{\"text\":\" to fully cleanse this effect, you may find that debuff removal from other sources are \\\\u0020not effective.\",\"color\":\"reset\"}]','[\"\",{\"text\":\"2. \"},{\"text\":\"Bring a shield\",\"color\":\"dark_red\"},{\"text\":\".\",\"color\":\"reset\"},{\"text\":\" The HeadHunter wields a pistol and a greatsword. You will need to block pistol shots with a shield, since they do not miss. As for greatsword attacks, they are usually ring shaped explosions so dodge accordingly. At half health he transforms and \"},{\"text\":\"death awaits\\\\ndeath awaits death awaits \",\"obfuscated\":true}]','[\"\",{\"text\":\"Packing list\",\"bold\":true},{\"text\":\"\\\\nIt is up to you but\\\\nI recommend:\\\\n1. Shield and\\\\na melee weapon\\\\n2. Healing items, golden\\\\ncarrots preferably\\\\n3. Milk, lots of milk\\\\n4. Movement skills/items\\\\nsuch as ender pearls\\\\n5. Speed potions (optional)\\\\n\\\\n \",\"color\":\"reset\"}]','[\"\",{\"text\":\"Loot\",\"bold\":true},{\"text\":\"\\\\n\",\"color\":\"reset\"},{\"text\":\"Bloodied Diamond: \",\"underlined\":true},{\"text\":\"\\\\nRight click a weapon with this item in your offhand to apply a special enchantment up to 3 times\\\\n\",\"color\":\"reset\"},{\"text\":\"Hunter\\'s Brand:\",\"underlined\":true},{\"text\":\"\\\\nCritical hits apply a mark, do as much damage for 5 seconds and afterwards it deals big damage to the marked target\",\"color\":\"reset\"}]','[\"\",{\"text\":\"Additional Notes Hunter\\'s Brand\",\"bold\":true},{\"text\":\"\\\\nDamage and number of hits scales from:\\\\nDebuffs applied\\\\nDamage done\\\\nDamage per hit\\\\nin those 5 seconds since mark was applied\\\\nHunter\\'s Brand also has a chance to apply random debuffs on hit. The mark has a cooldown\",\"color\":\"reset\"}]'],title:\"The HeadHunter\",author:\"The Formless Guide\",generation:1,display:{Lore:[\"Contains basic information about the HeadHunter boss fight, meant for vanilla difficulty\"]}}"
                  );
            }

            // The removal runs whether or not the command above succeeded, and it does not check
            // which side the code runs on. Only a Player has an inventory to clear, so other
            // living entities that match a case receive the /give but lose nothing.
            if (entity instanceof Player _playerHasItem) {
               // This fresh stack serves only to supply the item for the match below; it is never
               // put into the inventory.
               ItemStack _setstack = new ItemStack((ItemLike)HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_BASIC.get());
               // Clears at most one item (the count argument 1) whose item equals the guidebook,
               // searching the inventory and the player's crafting grid slots. Which copy is taken
               // depends on the inventory's own search order. It is not necessarily the stack in
               // the hand that matched; with two stacks, one copy disappears from whichever one is
               // found first.
               _playerHasItem.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _playerHasItem.f_36095_.m_39730_());
            }
         } else if (HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_BASIC.get()
            == (entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21206_() : ItemStack.f_41583_).m_41720_()) {
            // Offhand case: reached only when the main hand does not hold the basic guidebook. The
            // command text is identical to the main-hand case, so any change to the basic book's
            // pages must be made in both copies or the two hands will give different books.
            if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
               entity.m_20194_()
                  .m_129892_()
                  .m_230957_(
                     new CommandSourceStack(
                        CommandSource.f_80164_,
                        entity.m_20182_(),
                        entity.m_20155_(),
                        entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null,
                        4,
                        entity.m_7755_().getString(),
                        entity.m_5446_(),
                        entity.m_9236_().m_7654_(),
                        entity
                     ),
                     "/give @p written_book{pages:['[\"\",{\"text\":\"Table of Contents\",\"bold\":true},{\"text\":\"\\\\nPage Number:\\\\n2-3: Spawn Information\\\\n4-5: Fight mechanics\\\\n6: Equipment to bring\\\\n7: Loot\\\\n8: Additional notes\\\\non Hunter\\'s Brand\\\\n \",\"color\":\"reset\"}]','[\"\",{\"text\":\"Spawn Information\",\"bold\":true},{\"text\":\"\\\\nThe HeadHunter can be summoned by an item crafted with a sword, leather cap and a piece of gunpowder. \\\\nChoose a large flat area to fight the HeadHunter, you wouldn\\'t want terrain to put you at a disadvantage.\\\\n\\\\n\\\\n \",\"color\":\"reset\"}]','{\"text\":\"Death will be frequent, remember that sneak right clicking with this item will remove nearby HeadHunters, allowing you to retrieve your drops. Vanilla mode is harder than the wither, hard mode rivals the toughest modded bosses, anything above that is just extra challenge\"}','[\"\",{\"text\":\"Core Fight Mechanics\",\"bold\":true},{\"text\":\"\\\\n1. Getting hit applies \",\"color\":\"reset\"},{\"text\":\"Impending Doom Stacks\",\"color\":\"dark_red\"},{\"text\":\", and you will lose \",\"color\":\"reset\"},{\"text\":\"10% of your max hp per stack\",\"color\":\"dark_red\"},{\"text\":\" when this effect wears off. You will need \",\"color\":\"reset\"},{\"text\":\"milk\",\"color\":\"dark_red\"},{\"text\":\" to fully cleanse this effect, you may find that debuff removal from other sources are \\\\u0020not effective.\",\"color\":\"reset\"}]','[\"\",{\"text\":\"2. \"},{\"text\":\"Bring a shield\",\"color\":\"dark_red\"},{\"text\":\".\",\"color\":\"reset\"},{\"text\":\" The HeadHunter wields a pistol and a greatsword. You will need to block pistol shots with a shield, since they do not miss. As for greatsword attacks, they are usually ring shaped explosions so dodge accordingly. At half health he transforms and \"},{\"text\":\"death awaits\\\\ndeath awaits death awaits \",\"obfuscated\":true}]','[\"\",{\"text\":\"Packing list\",\"bold\":true},{\"text\":\"\\\\nIt is up to you but\\\\nI recommend:\\\\n1. Shield and\\\\na melee weapon\\\\n2. Healing items, golden\\\\ncarrots preferably\\\\n3. Milk, lots of milk\\\\n4. Movement skills/items\\\\nsuch as ender pearls\\\\n5. Speed potions (optional)\\\\n\\\\n \",\"color\":\"reset\"}]','[\"\",{\"text\":\"Loot\",\"bold\":true},{\"text\":\"\\\\n\",\"color\":\"reset\"},{\"text\":\"Bloodied Diamond: \",\"underlined\":true},{\"text\":\"\\\\nRight click a weapon with this item in your offhand to apply a special enchantment up to 3 times\\\\n\",\"color\":\"reset\"},{\"text\":\"Hunter\\'s Brand:\",\"underlined\":true},{\"text\":\"\\\\nCritical hits apply a mark, do as much damage for 5 seconds and afterwards it deals big damage to the marked target\",\"color\":\"reset\"}]','[\"\",{\"text\":\"Additional Notes Hunter\\'s Brand\",\"bold\":true},{\"text\":\"\\\\nDamage and number of hits scales from:\\\\nDebuffs applied\\\\nDamage done\\\\nDamage per hit\\\\nin those 5 seconds since mark was applied\\\\nHunter\\'s Brand also has a chance to apply random debuffs on hit. The mark has a cooldown\",\"color\":\"reset\"}]'],title:\"The HeadHunter\",author:\"The Formless Guide\",generation:1,display:{Lore:[\"Contains basic information about the HeadHunter boss fight, meant for vanilla difficulty\"]}}"
                  );
            }

            // The match here came from the offhand, but the search is by item and not by hand. The
            // removed copy can therefore come from the main inventory rather than the offhand
            // slot.
            if (entity instanceof Player _playerHasItem) {
               ItemStack _setstack = new ItemStack((ItemLike)HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_BASIC.get());
               _playerHasItem.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _playerHasItem.f_36095_.m_39730_());
            }
         } else if (HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_INTERMEDIATE.get()
            == (entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21205_() : ItemStack.f_41583_).m_41720_()) {
            // Intermediate case: tried only after both hands fail the basic check. This /give
            // yields a different written book, the second-edition pages with no Lore tag. Its text
            // is repeated word for word in the offhand case below, so both copies must be edited
            // together.
            if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
               entity.m_20194_()
                  .m_129892_()
                  .m_230957_(
                     new CommandSourceStack(
                        CommandSource.f_80164_,
                        entity.m_20182_(),
                        entity.m_20155_(),
                        entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null,
                        4,
                        entity.m_7755_().getString(),
                        entity.m_5446_(),
                        entity.m_9236_().m_7654_(),
                        entity
                     ),
                     "/give @p written_book{pages:['[\"\",{\"text\":\"HeadHunter additional mechanics\",\"bold\":true},{\"text\":\"\\\\n2: Intro\\\\n2: Feather Falling\\\\n3: Max damage cap & damage adaptation\\\\n4: Minimum damage\\\\n5: Particle Beam\\\\n6: Doomsday Call\\\\n7: Sword Dance\\\\n8: Using buffs properly\\\\n9: Using enderpearls\\\\n\\\\n\\\\n \",\"color\":\"reset\"}]','[\"\",{\"text\":\"Intro\",\"bold\":true},{\"text\":\"\\\\nHard difficulty and above doesn\\'t have any new patterns or gimmicks. However because he hits harder, has lower cooldowns and applies more impending doom, you will need to be more aware of his attacks, all of which have visual and audio cues\",\"color\":\"reset\"}]','[\"\",{\"text\":\"Feather Falling\",\"bold\":true},{\"text\":\"\\\\nMost greatsword attacks will launch you into the air. Use feather falling, water buckets or other methods to cushion your fall to avoid sudden deaths. \",\"color\":\"reset\"}]','[\"\",{\"text\":\"Damage cap and adaptation\",\"bold\":true},{\"text\":\"\\\\nThe HeadHunter has a 2.5% damage cap and after getting hit too many times gains increasing amounts of resistance for a short time. Do your damage in quick bursts and wait for the resistance to wear off.\",\"color\":\"reset\"}]','[\"\",{\"text\":\"Particle Beam\",\"bold\":true},{\"text\":\"\\\\nAfter \",\"color\":\"reset\"},{\"text\":\"transforming \",\"obfuscated\":true},{\"text\":\"the HeadHunter may occasionally charge a white beam. Stay somewhat close to the HeadHunter, but not too close, and run for your life. Damage reduction will be helpful for preventing disappointing deaths.\",\"color\":\"reset\"}]','[\"\",{\"text\":\"Doomsday Call\",\"bold\":true},{\"text\":\"\\\\nCharges up a giant ball of death, and deals massive damage to everything near it if he succeeds. To interrupt him you will need to hit him \",\"color\":\"reset\"},{\"text\":\"enough times\",\"color\":\"dark_red\"},{\"text\":\" with \",\"color\":\"reset\"},{\"text\":\"enough damage\",\"color\":\"dark_red\"},{\"text\":\". Critical hits are more effective. Breaking his stance gives you a big damage window\",\"color\":\"reset\"}]','[\"\",{\"text\":\"Sword Dance\",\"bold\":true},{\"text\":\"\\\\nImmediately after \",\"color\":\"reset\"},{\"text\":\"awakening \",\"obfuscated\":true},{\"text\":\"he will prepare this lethal move. You can block sword waves by hitting them. He is invincible during this skill so focus on defence. To evade his target lock dodge in the opposite direction when he starts attacking\",\"color\":\"reset\"}]','[\"\",{\"text\":\"Using buffs properly\",\"bold\":true},{\"text\":\"\\\\nImpending doom has a short timer, so you will need to cleanse away your buffs and re-apply them regularly. Use potions with short durations and time them properly. You also can tank low stacks of imepnding doom to avoid drinking milk.\",\"color\":\"reset\"}]','[\"\",{\"text\":\"Using Ender Pearls\",\"bold\":true},{\"text\":\"\\\\nMost greatsword attacks have long charge up times with massive blast radiuses. Using enderpearls during these moves can be a life saver. Try to bring a stack of these for harder difficulties.\\\\n \",\"color\":\"reset\"}]'],title:\"The HeadHunter 2nd edition\",author:\"The Formless Guide\",generation:1}"
                  );
            }

            // Consumes an intermediate guidebook to match the book just given. Because the match
            // uses the intermediate item, a basic guidebook elsewhere in the inventory is left
            // alone.
            if (entity instanceof Player _playerHasItem) {
               ItemStack _setstack = new ItemStack((ItemLike)HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_INTERMEDIATE.get());
               _playerHasItem.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _playerHasItem.f_36095_.m_39730_());
            }
         } else if (HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_INTERMEDIATE.get()
            == (entity instanceof LivingEntity _livEnt3 ? _livEnt3.m_21206_() : ItemStack.f_41583_).m_41720_()) {
            // Last case: offhand intermediate, reached only when neither hand has the basic
            // guidebook and the main hand lacks the intermediate one. If no case matches, for
            // example a player holding a sword and a shield, execute returns without giving or
            // removing anything.
            if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
               entity.m_20194_()
                  .m_129892_()
                  .m_230957_(
                     new CommandSourceStack(
                        CommandSource.f_80164_,
                        entity.m_20182_(),
                        entity.m_20155_(),
                        entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null,
                        4,
                        entity.m_7755_().getString(),
                        entity.m_5446_(),
                        entity.m_9236_().m_7654_(),
                        entity
                     ),
                     "/give @p written_book{pages:['[\"\",{\"text\":\"HeadHunter additional mechanics\",\"bold\":true},{\"text\":\"\\\\n2: Intro\\\\n2: Feather Falling\\\\n3: Max damage cap & damage adaptation\\\\n4: Minimum damage\\\\n5: Particle Beam\\\\n6: Doomsday Call\\\\n7: Sword Dance\\\\n8: Using buffs properly\\\\n9: Using enderpearls\\\\n\\\\n\\\\n \",\"color\":\"reset\"}]','[\"\",{\"text\":\"Intro\",\"bold\":true},{\"text\":\"\\\\nHard difficulty and above doesn\\'t have any new patterns or gimmicks. However because he hits harder, has lower cooldowns and applies more impending doom, you will need to be more aware of his attacks, all of which have visual and audio cues\",\"color\":\"reset\"}]','[\"\",{\"text\":\"Feather Falling\",\"bold\":true},{\"text\":\"\\\\nMost greatsword attacks will launch you into the air. Use feather falling, water buckets or other methods to cushion your fall to avoid sudden deaths. \",\"color\":\"reset\"}]','[\"\",{\"text\":\"Damage cap and adaptation\",\"bold\":true},{\"text\":\"\\\\nThe HeadHunter has a 2.5% damage cap and after getting hit too many times gains increasing amounts of resistance for a short time. Do your damage in quick bursts and wait for the resistance to wear off.\",\"color\":\"reset\"}]','[\"\",{\"text\":\"Particle Beam\",\"bold\":true},{\"text\":\"\\\\nAfter \",\"color\":\"reset\"},{\"text\":\"transforming \",\"obfuscated\":true},{\"text\":\"the HeadHunter may occasionally charge a white beam. Stay somewhat close to the HeadHunter, but not too close, and run for your life. Damage reduction will be helpful for preventing disappointing deaths.\",\"color\":\"reset\"}]','[\"\",{\"text\":\"Doomsday Call\",\"bold\":true},{\"text\":\"\\\\nCharges up a giant ball of death, and deals massive damage to everything near it if he succeeds. To interrupt him you will need to hit him \",\"color\":\"reset\"},{\"text\":\"enough times\",\"color\":\"dark_red\"},{\"text\":\" with \",\"color\":\"reset\"},{\"text\":\"enough damage\",\"color\":\"dark_red\"},{\"text\":\". Critical hits are more effective. Breaking his stance gives you a big damage window\",\"color\":\"reset\"}]','[\"\",{\"text\":\"Sword Dance\",\"bold\":true},{\"text\":\"\\\\nImmediately after \",\"color\":\"reset\"},{\"text\":\"awakening \",\"obfuscated\":true},{\"text\":\"he will prepare this lethal move. You can block sword waves by hitting them. He is invincible during this skill so focus on defence. To evade his target lock dodge in the opposite direction when he starts attacking\",\"color\":\"reset\"}]','[\"\",{\"text\":\"Using buffs properly\",\"bold\":true},{\"text\":\"\\\\nImpending doom has a short timer, so you will need to cleanse away your buffs and re-apply them regularly. Use potions with short durations and time them properly. You also can tank low stacks of imepnding doom to avoid drinking milk.\",\"color\":\"reset\"}]','[\"\",{\"text\":\"Using Ender Pearls\",\"bold\":true},{\"text\":\"\\\\nMost greatsword attacks have long charge up times with massive blast radiuses. Using enderpearls during these moves can be a life saver. Try to bring a stack of these for harder difficulties.\\\\n \",\"color\":\"reset\"}]'],title:\"The HeadHunter 2nd edition\",author:\"The Formless Guide\",generation:1}"
                  );
            }

            // Same one-item removal as the other cases, with the intermediate guidebook as the
            // item to match.
            if (entity instanceof Player _playerHasItem) {
               ItemStack _setstack = new ItemStack((ItemLike)HeadhunterModModItems.HEADHUNTERITEMS_GUIDEBOOK_INTERMEDIATE.get());
               _playerHasItem.m_150109_().m_36022_(p -> _setstack.m_41720_() == p.m_41720_(), 1, _playerHasItem.f_36095_.m_39730_());
            }
         }
      }
   }
}
