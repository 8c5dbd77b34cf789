// Community: the channel of the channel-details screen: a channel with more members than
// one page holds, and messages that share files (data/community.json), in its entity Physics 101. Its
// members are people of its own (Rohan, u101, is also a user of data/onboarding.json who logs in). The
// seeded files are paths on this stand-in, their bytes in data/files.
// The entity and channel join the chat's (40-chat.js, data/chat.json); the routes below serve the
// members (a page at a time), the files of any of them and the seeded files' bytes.
const fs = require('fs');
const path = require('path');

module.exports = (app) => {
  const seed = app.data.community;
  if (!seed) return;
  const { findUser, userView, fileView, newestFirst, guard, channelOf } = app.chat;

  // the channel joins the chat's channels (data/chat.json)
  const store = app.data.chat;
  for (const entity of seed.entities) if (!store.entities.some((e) => e.id === entity.id)) store.entities.push(entity);
  for (const user of seed.users) if (!store.users.some((u) => u.id === user.id)) store.users.push(user);
  for (const channel of seed.channels) if (!store.channels.some((c) => c.uuid === channel.uuid)) store.channels.push(channel);
  store.messages.push(...seed.messages);

  // GET /community/channels/:channelId/members?offset=&limit= -> { members, total }
  app.route('GET', '/community/channels/:channelId/members', guard((req) => {
    const [c, err] = channelOf(req);
    if (err) return err;
    const offset = Number(req.query.offset || 0);
    const limit = Number(req.query.limit || 20);
    return { members: c.members.slice(offset, offset + limit).map((id) => userView(findUser(id))), total: c.members.length };
  }));

  // GET /community/channels/:channelId/files -> { assets } the files of its messages, newest first
  app.route('GET', '/community/channels/:channelId/files', guard((req) => {
    const [c, err] = channelOf(req);
    if (err) return err;
    return { assets: store.messages.filter((m) => m.channelUuid === c.uuid).sort(newestFirst).flatMap((m) => m.files || [])
      .map((f) => fileView(f, req.headers.host)) };
  }));

  // GET /community/files/:name -> the bytes of a seeded file (data/files)
  const types = { '.png': 'image/png', '.jpg': 'image/jpeg', '.mp4': 'video/mp4', '.pdf': 'application/pdf' };
  app.route('GET', '/community/files/:name', (req) => {
    const file = path.join(__dirname, '..', 'data', 'files', path.basename(req.params.name));
    return fs.existsSync(file) ? { __bytes: fs.readFileSync(file), mime: types[path.extname(file)] } : app.reply(404, { error: 'no such file' });
  });
};
